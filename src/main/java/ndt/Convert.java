/*
 * Wraps one string and gives it back in other forms: its default-encoded bytes re-read as UTF-8 or
 * ISO-8859-1, falling back to the unchanged string if decoding throws, or split at single spaces
 * into words.
 */
package ndt;

import java.util.Vector;

public class Convert{
    private String str;
    public  Convert(String str){
    	this.str = str;
    }
    public String getUTF(){
    	try {
    		return new String(this.str.getBytes(), "UTF-8");
    	} catch(Exception ex){}
    	return this.str;
    }
    public String getISO(){
    	try {
    		return new String(this.str.getBytes(), "ISO8859_1");
    	} catch(Exception ex){}
    	return this.str;
    }
    public String[] split(){
    	Vector  v = new Vector();
    	String	el = "";
    	// The added space flushes the last word. Each word keeps a trailing space, and repeated
    	// spaces give extra " " entries: "a  b" yields "a ", " ", "b ", and an empty string yields
    	// " ".
    	String str  = this.str.concat(" ");
    	char[]	strarr = str.toCharArray();
    	for(int i = 0; i < strarr.length; i++){
    		if(strarr[i] == ' '){
    			v.addElement(el);
    			el = "";
    		} else {  
    			el = el + strarr[i];
    		}
    	}
    	String[] result = new String[v.size()];
    	for(int i = 0; i < v.size(); i++){
			result[i] = (String)v.elementAt(i);
			result[i] = result[i].concat(" ");
		}
    	return result;
    }
}
