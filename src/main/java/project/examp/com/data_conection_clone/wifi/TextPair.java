/*
 * Pair of strings set only through the two-argument constructor and read by TextPairAdapter as a
 * row's title and subtitle.
 */
package project.examp.com.data_conection_clone.wifi;

public class TextPair {
    private String first;
    private String second;

    /**
     * Leaves both strings null; no setters exist to fill them later.
     */
    public TextPair() {
    }

    public TextPair(String first, String second) {
        this.second = second;
        this.first = first;
    }

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }
}
