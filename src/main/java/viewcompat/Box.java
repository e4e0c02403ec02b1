/*
 * Immutable holder for a single object reference, set once at construction.
 */
package viewcompat;

public final class Box {
   public final Object value;

   public Box(Object value) {
      this.value = value;
   }
}
