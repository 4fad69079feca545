/*
 * Part of the stand-in for the app's backend, which cannot be had here: its upload path (see StubServer): a multipart POST whose file part is stored and served back;
 * the answer's data is the file's URL.
 */
package stubserver;

import java.nio.charset.StandardCharsets;

final class FileRoutes {

    private FileRoutes() {
    }

    static void register(StubServer s) {
        s.route("/tool/oss/upload", call -> {
            String type = call.headers.get("content-type");
            // ISO-8859-1 keeps every byte as one char, so the file's bytes come back unchanged.
            String body = new String(call.body, StandardCharsets.ISO_8859_1);
            for (String part : body.split("--" + type.substring(type.indexOf("boundary=") + 9))) {
                int headEnd = part.indexOf("\r\n\r\n");
                int name = part.indexOf("filename=\"");
                if (headEnd > 0 && name > 0 && name < headEnd) {
                    String fileName = part.substring(name + 10, part.indexOf('"', name + 10));
                    byte[] data = part.substring(headEnd + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                    return StubServer.ok(s.store(fileName, data));
                }
            }
            throw new StubServer.Failure(400, "没有文件");
        });
    }
}
