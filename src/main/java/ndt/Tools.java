package ndt;

public class Tools {
	/**
	 * Giải phòng bộ nhớ
	 */
	static public void clearMemory(){
		// Only a request, and the VM may delay or skip collection.
		System.gc();
	}
}
