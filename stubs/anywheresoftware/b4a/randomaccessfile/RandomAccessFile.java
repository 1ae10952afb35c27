// Stand-in for the runtime's RandomAccessFile, written from this project's call sites: writes/reads an object graph
// (lists and maps of String, Integer, Long, Double, Boolean, null) at a file position in a small tagged binary form.
// Read-back gives plain java.util.List / java.util.Map objects.
package anywheresoftware.b4a.randomaccessfile;

import anywheresoftware.b4a.AbsObjectWrapper;

import java.io.ByteArrayOutputStream;
import java.io.DataInput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class RandomAccessFile {
    /**
     * These tags and this uncompressed layout belong to the stub alone; the runtime writes the
     * B4XSerializator's compressed format, so a file written by one cannot be read by the other.
     */
    private static final int NULL = 0, STRING = 1, INT = 2, LONG = 3, DOUBLE = 4, BOOLEAN = 5, LIST = 6, MAP = 7;

    private java.io.RandomAccessFile file;

    public void Initialize(String dir, String fileName, boolean readOnly) throws IOException {
        file = new java.io.RandomAccessFile(new java.io.File(dir, fileName), readOnly ? "r" : "rw");
    }

    public void WriteB4XObject(Object o, long position) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        write(new DataOutputStream(bytes), o);
        file.seek(position);
        file.write(bytes.toByteArray());
    }

    /**
     * The runtime class also keeps CurrentPosition, moved past each object written or read;
     * nothing here records where an object ends.
     */
    public Object ReadB4XObject(long position) throws IOException {
        file.seek(position);
        return read(file);
    }

    public void Close() throws IOException {
        file.close();
    }

    private static void write(DataOutputStream out, Object o) throws IOException {
        if (o instanceof AbsObjectWrapper) o = ((AbsObjectWrapper<?>) o).getObject();
        if (o == null) {
            out.writeByte(NULL);
        } else if (o instanceof String) {
            byte[] b = ((String) o).getBytes(StandardCharsets.UTF_8);
            out.writeByte(STRING);
            out.writeInt(b.length);
            out.write(b);
        } else if (o instanceof Integer) {
            out.writeByte(INT);
            out.writeInt((Integer) o);
        } else if (o instanceof Long) {
            out.writeByte(LONG);
            out.writeLong((Long) o);
        } else if (o instanceof Double) {
            out.writeByte(DOUBLE);
            out.writeDouble((Double) o);
        } else if (o instanceof Boolean) {
            out.writeByte(BOOLEAN);
            out.writeBoolean((Boolean) o);
        } else if (o instanceof java.util.List) {
            java.util.List<?> l = (java.util.List<?>) o;
            out.writeByte(LIST);
            out.writeInt(l.size());
            for (Object item : l) write(out, item);
        } else if (o instanceof java.util.Map) {
            java.util.Map<?, ?> m = (java.util.Map<?, ?>) o;
            out.writeByte(MAP);
            out.writeInt(m.size());
            for (java.util.Map.Entry<?, ?> e : m.entrySet()) {
                write(out, e.getKey());
                write(out, e.getValue());
            }
        } else {
            // Float, Short, Byte, Char and arrays end here, though the runtime's serializer
            // accepts them.
            throw new IOException("Cannot serialise value of type " + o.getClass().getName());
        }
    }

    private static Object read(DataInput in) throws IOException {
        int tag = in.readByte();
        switch (tag) {
            case NULL:
                return null;
            case STRING: {
                byte[] b = new byte[in.readInt()];
                in.readFully(b);
                return new String(b, StandardCharsets.UTF_8);
            }
            case INT:
                return in.readInt();
            case LONG:
                return in.readLong();
            case DOUBLE:
                return in.readDouble();
            case BOOLEAN:
                return in.readBoolean();
            case LIST: {
                int n = in.readInt();
                java.util.List<Object> l = new ArrayList<>(n);
                for (int i = 0; i < n; i++) l.add(read(in));
                return l;
            }
            case MAP: {
                int n = in.readInt();
                java.util.Map<Object, Object> m = new LinkedHashMap<>();
                for (int i = 0; i < n; i++) {
                    Object k = read(in);
                    m.put(k, read(in));
                }
                return m;
            }
            default:
                throw new IOException("Unknown tag " + tag + " in stored object");
        }
    }
}
