// Stand-in for the ARUCrop library's EXIF holder, written from this project's call sites: an event argument whose members are never read.
package ir.aminrezaei.arucrop;

public class ARExifInfo {
}
