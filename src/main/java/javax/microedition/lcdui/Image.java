/*
 * An empty class with no members; drawing in this package works on Bitmap instead.
 */
package javax.microedition.lcdui;

public class Image {
}
