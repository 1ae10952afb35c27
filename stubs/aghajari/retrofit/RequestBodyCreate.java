// Stand-in for the Retrofit library's request body factory, written from this project's call sites: text parts, a file body that reports upload progress, and a multipart file part.
package aghajari.retrofit;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import anywheresoftware.b4a.BA;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.BufferedSink;

public class RequestBodyCreate {

    public Object WithString(String mediaType, String value) {
        return RequestBody.create(value, MediaType.parse(mediaType));
    }

    /** The file dir/fileName, written in bufferSize chunks; raises <ev>_onprogressupdate(percent, sent, total). */
    public Object WithProgressRequestBodyObservable(BA ba, String eventName, String mediaType, String dir, String fileName, int bufferSize) {
        return new ProgressBody(ba, eventName.toLowerCase(BA.cul), MediaType.parse(mediaType), new File(dir, fileName), bufferSize);
    }

    public Object WithPartFormData2(String partName, String fileName, Object body) {
        return MultipartBody.Part.createFormData(partName, fileName, (RequestBody) body);
    }

    private static final class ProgressBody extends RequestBody {
        private final BA ba;
        private final String eventName;
        private final MediaType type;
        private final File file;
        private final int bufferSize;

        ProgressBody(BA ba, String eventName, MediaType type, File file, int bufferSize) {
            this.ba = ba;
            this.eventName = eventName;
            this.type = type;
            this.file = file;
            this.bufferSize = bufferSize;
        }

        @Override
        public MediaType contentType() {
            return type;
        }

        @Override
        public long contentLength() {
            return file.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            long total = file.length();
            long sent = 0;
            int lastPercent = -1;
            byte[] buf = new byte[bufferSize];
            try (InputStream in = new FileInputStream(file)) {
                int n;
                while ((n = in.read(buf)) != -1) {
                    sink.write(buf, 0, n);
                    sent += n;
                    int percent = total > 0 ? (int) (sent * 100 / total) : 100;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        ba.raiseEventFromDifferentThread(this, null, 0, eventName + "_onprogressupdate", false,
                                new Object[] {(float) percent, (float) sent, (float) total});
                    }
                }
            }
        }
    }
}
