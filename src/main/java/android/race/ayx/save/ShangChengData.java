/*
 * Declares an empty public class with no fields or methods.
 */
package android.race.ayx.save;

public class ShangChengData {
}
