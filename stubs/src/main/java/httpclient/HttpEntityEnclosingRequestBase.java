// Stand-in for Apache HttpClient's HttpEntityEnclosingRequestBase: a request sent as a POST of its entity.
package httpclient;

public abstract class HttpEntityEnclosingRequestBase extends HttpRequestBase {
    private HttpEntity entity;

    public HttpEntity getEntity() {
        return entity;
    }

    public void setEntity(HttpEntity entity) {
        this.entity = entity;
    }
}
