package GarreTor;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

import ndt.Convert;

/**
 * Keeps strings in the "VTRANSLATE" record store, creating it if absent, with each record written
 * by writeUTF. If opening fails, store stays null and every method but addRecord fails quietly.
 */
public final class TranslationStore
{
  private String[] records;
  private RecordStore store;
  private int[] recordIds;

  public TranslationStore()
  {
    this.store = null;
    try {
      this.store = RecordStore.openRecordStore("VTRANSLATE", true);
    }
    catch (Exception localException) {
    }
  }

  /**
   * A store that failed to open or a failed write throws, so the caller can tell.
   */
  public final void addRecord(String str) throws Exception
  {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    DataOutputStream dos = new DataOutputStream(baos);
    // writeUTF puts a two-byte length before the modified UTF-8 bytes, so "abc" becomes a 5-byte
    // record.
    dos.writeUTF(str);
    byte[] arr = baos.toByteArray();
    this.store.addRecord(arr, 0, arr.length);
  }

  public final String[] getRecords() {
    try
    {
      // With no comparator the enumeration order is undefined. The positions used by updateRecord
      // and deleteRecord rely on getting this same order.
      RecordEnumeration enumRecord = this.store.enumerateRecords(null, null, false);
      this.records = new String[enumRecord.numRecords()];
      for (int i = 0; i < this.records.length; i++) {
        // skip the two-byte length prefix written by writeUTF
        this.records[i] = new Convert(new String(enumRecord.nextRecord()).substring(2)).getUTF();
      }
      enumRecord.destroy();
    }
    catch (Exception ex) {
      // Callers get null, not an empty array, when reading fails.
      this.records = null;
    }

    return this.records;
  }

  /**
   * id is a position in the enumeration, not a record ID, and is mapped by enumerating again. An
   * out-of-range id is caught and only printed.
   */
  public final void updateRecord(String str, int id) {
    try {
      RecordEnumeration enumRecord = this.store.enumerateRecords(null, null, false);
      this.recordIds = new int[enumRecord.numRecords()];
      for (int i = 0; i < this.recordIds.length; i++) {
        this.recordIds[i] = enumRecord.nextRecordId();
      }
      enumRecord.destroy();

      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      DataOutputStream dos = new DataOutputStream(baos);
      dos.writeUTF(str);
      byte[] arr = baos.toByteArray();
      this.store.setRecord(this.recordIds[id], arr, 0, arr.length);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public final void deleteRecord(int id) {
    try {
      RecordEnumeration enumRecord = this.store.enumerateRecords(null, null, false);
      this.recordIds = new int[enumRecord.numRecords()];
      for (int i = 0; i < this.recordIds.length; i++) {
        this.recordIds[i] = enumRecord.nextRecordId();
      }
      enumRecord.destroy();

      this.store.deleteRecord(this.recordIds[id]);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }
}
