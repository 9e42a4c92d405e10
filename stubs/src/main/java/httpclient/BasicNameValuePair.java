// Stand-in for Apache HttpCore's BasicNameValuePair.
package httpclient;

public class BasicNameValuePair {
    private final String name, value;

    public BasicNameValuePair(String name, String value) {
        // A null name is accepted, while HttpCore's constructor rejects it.
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
