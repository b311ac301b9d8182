// Stand-in for the BoomMenu library's round-button holder, under the name the app's code uses.
package l2;

public class j_2 {

    /**
     * Describes one round button of a BoomMenuButton; each setter returns the builder.
     */
    public static class b_2 {
        public int image, color, imageColor;
        public i_2 listener;

        public b_2 c(int image) {
            this.image = image;
            return this;
        }

        public b_2 b(int color) {
            this.color = color;
            return this;
        }

        public b_2 d(int imageColor) {
            this.imageColor = imageColor;
            return this;
        }

        public b_2 a(i_2 listener) {
            this.listener = listener;
            return this;
        }
    }
}
