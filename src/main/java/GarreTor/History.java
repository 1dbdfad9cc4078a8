/*
 * add has an empty body, so calling it changes nothing.
 */
package GarreTor;

public class History {
    public void add(){
        
    }
    
}
