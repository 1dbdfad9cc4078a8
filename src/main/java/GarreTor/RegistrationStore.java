package GarreTor;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

/**
 * Marks the first launch with a record in the V-Translate record store, creating the store if it
 * is absent. isRegistered returns false only on the call that writes that first record. Later
 * calls find the record and return true, and any exception also returns true.
 */
public final class RegistrationStore {
    public static boolean isRegistered() {
        try {
            RecordStore recordStore;

            recordStore = RecordStore.openRecordStore("V-Translate", true);
            // Check if the program has been registered

            int numRecords = recordStore.getNumRecords();
            if (numRecords > 0) {
                return true;
            }

            // Store record
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream stream = new DataOutputStream(baos);

            stream.writeUTF("registered 1.0.0");
            byte[] byteArray = baos.toByteArray();
            recordStore.addRecord(byteArray, 0, byteArray.length);
        } catch (Exception exc) {
            return true;
        }
        return false;
    }
}
