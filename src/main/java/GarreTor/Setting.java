/*
 * Declares an empty class with no fields or methods.
 */
package GarreTor;

public class Setting{
}
