// Stand-in for Apache HttpCore's HttpEntity: a body read through getContent.
package httpclient;

import java.io.IOException;
import java.io.InputStream;

public interface HttpEntity {
    InputStream getContent() throws IOException;
}
