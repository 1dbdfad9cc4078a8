/*
 * add has an empty body, and get returns a new ten-element array of null strings.
 */
package Dic;

public class Store{
    public void add(){
        
    }
    public String[] get(){
      return new String[10];  
    }
}
