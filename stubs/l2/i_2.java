// Stand-in for the BoomMenu library's button click listener, under the name the app's code uses.
package l2;

public interface i_2 {

    /**
     * Called with the zero-based index of the tapped button.
     */
    void a(int index);
}
