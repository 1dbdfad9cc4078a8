/*
 * Keeps a list of strings in the record store named VTRANSLATE. add writes a string with writeUTF;
 * getArray reads every record back, and update and delete reach a record by its position in a
 * fresh enumeration of record ids. Positions match those of getArray only while the store
 * enumerates records in the same order each time.
 */
package GarreTor;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

import ndt.Convert;

public class Store {
    private final String STORE  = "VTRANSLATE";
    private RecordStore rs;
    private String[] records;
    private int[] id;
    public Store(){
        rs = null;
        try{
            // Creates the store if missing. On failure rs stays null, and every later call but add
            // falls into its catch.
            rs = RecordStore.openRecordStore(STORE,true);
        }catch(Exception ex){}
    }
    /**
     * A store that failed to open or a failed write throws, so the caller can tell.
     */
    public void add(String add) throws Exception{
        ByteArrayOutputStream bs = new ByteArrayOutputStream();
        DataOutputStream ds = new DataOutputStream(bs);
        // writeUTF puts a two-byte length before the encoded text, which getArray later skips.
        ds.writeUTF(add);
        byte[] b = bs.toByteArray();
          rs.addRecord(b, 0, b.length);
    }
    public String[] getArray(){
        try{
        RecordEnumeration rc = rs.enumerateRecords(null, null, false);
        records = new String[rc.numRecords()];
        for(int i=0;i<records.length;i++)
            records[i] = new Convert((new String(rc.nextRecord())).substring(2)).getUTF();
        rc.destroy();
        }catch(Exception ex){
            // Any failure, including a store that never opened, returns null rather than an empty
            // array.
            records = null;
        }
        return records;
    }
    public String get(int index){
        String data ="";
        return data;
    }
    public void update(String add ,int index){
        try {
            RecordEnumeration rc = rs.enumerateRecords(null, null, false);
            id = new int[rc.numRecords()];
            for (int i = 0; i < id.length; i++) {
                id[i] = rc.nextRecordId();
            }
            rc.destroy();
            ByteArrayOutputStream bs = new ByteArrayOutputStream();
            DataOutputStream ds = new DataOutputStream(bs);
            ds.writeUTF(add);
            byte[] b = bs.toByteArray();
            // An index outside the record count throws and is only printed, leaving the store
            // unchanged.
            rs.setRecord(id[index],b, 0, b.length);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    public void delete(int index){
        try {
            RecordEnumeration rc = rs.enumerateRecords(null, null, false);
            id = new int[rc.numRecords()];
            for (int i = 0; i < id.length; i++) {
                id[i] = rc.nextRecordId();
            }
            rc.destroy();
            rs.deleteRecord(id[index]);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
