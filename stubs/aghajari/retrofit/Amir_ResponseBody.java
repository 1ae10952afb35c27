// Stand-in for the Retrofit library's response body, written from this project's call sites: the text of a server answer.
package aghajari.retrofit;

public class Amir_ResponseBody {
    private final String text;

    Amir_ResponseBody(String text) {
        this.text = text;
    }

    public String getString() {
        return text;
    }
}
