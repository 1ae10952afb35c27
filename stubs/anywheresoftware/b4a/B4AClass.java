// Stand-in for the runtime's B4AClass, written from this project's call sites: base of the class modules, holding their BA.
package anywheresoftware.b4a;

public interface B4AClass {
    abstract class ImplB4AClass implements B4AClass {
        /** The class module's own BA, made in its innerInitialize. */
        public BA ba;

        /** True once the module's Initialize has run. */
        public boolean IsInitialized() {
            return ba != null;
        }
    }
}
