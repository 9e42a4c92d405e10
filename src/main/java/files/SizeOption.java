/*
 * Holds one size filter choice: the label shown and a size in megabytes.
 */
package files;

/** One choice of the large-file size filter. */
public class SizeOption {
    public String label;
    public int sizeMb;

    public SizeOption(String label, int sizeMb) {
        this.label = label;
        this.sizeMb = sizeMb;
    }

    @Override
    public String toString() {
        // ArrayAdapter shows toString, so the spinner shows the label.
        return label;
    }
}
