/*
 * Grid of byte cells addressed as (x, y) and stored row by row as data[y][x], with a text form
 * that prints 0 and 1 cells as digits and any other value as blank space.
 */
package util.bitmatrix;

public final class BitMatrix {
  public final byte[][] data;
  public final int width, height;

  // CONSTRUCTORS

  public BitMatrix(int width, int height) {
    // Rows are indexed by y, so the array is height by width; coordinates out of range throw
    // ArrayIndexOutOfBoundsException.
    this.data = new byte[height][width];
    this.width = width;
    this.height = height;
  }

  // PUBLIC

  public byte get(int x, int y) {
    return data[y][x];
  }

  public void set(int x, int y, int value) {
    // value is cut to a byte, so 256 is stored as 0 and 255 as -1; only 0 and 1 print as digits.
    data[y][x] = (byte) value;
  }

  public void setFlag(int x, int y, boolean value) {
    data[y][x] = value ? (byte) 1 : (byte) 0;
  }

  @Override
  public String toString() {
    // Each cell takes two characters. Example: a 3 by 2 matrix starts with capacity 14.
    StringBuilder result = new StringBuilder(2 * width * height + 2);

    for (int y = 0; y < height; y++) {
      byte[] row = data[y];
      for (int x = 0; x < width; x++) {
        byte bit = row[x];
        switch (bit) {
          case 0:
            result.append(" 0");
            break;
          case 1:
            result.append(" 1");
            break;
          default:
            result.append("  ");
            break;
        }
      }
      result.append('\n');
    }
    return result.toString();
  }
}
