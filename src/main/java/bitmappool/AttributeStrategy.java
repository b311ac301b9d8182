/*
 * Stores bitmaps for reuse under keys built from exact width, height and config, so a get finds
 * only a bitmap that matches all three. Lookup keys are not allocated on each call. They are drawn
 * from a BitmapKeyPool, set to the requested attributes and handed to a GroupedMap that holds the
 * bitmaps. A key returns to its pool through offer. formatKey supplies the shared text form used
 * by logging and toString.
 */
package bitmappool;

import android.graphics.Bitmap;

/**
 * Pools {@link Bitmap}s keyed by their exact width, height and {@link Bitmap.Config}.
 */
class AttributeStrategy implements BitmapPoolStrategy {
    private final BitmapKeyPool keyPool = new BitmapKeyPool();
    private final GroupedMap<BitmapKey, Bitmap> groupedMap = new GroupedMap<>();

    /**
     * Builds the text form; for example, 100, 50 and ARGB_8888 give "[100x50], ARGB_8888".
     */
    static String formatKey(int width, int height, Bitmap.Config config) {
        return "[" + width + "x" + height + "], " + config;
    }

    private static String bitmapKey(Bitmap bitmap) {
        return formatKey(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
    }

    @Override
    public Bitmap removeLast() {
        return groupedMap.removeLast();
    }

    @Override
    public Bitmap get(int width, int height, Bitmap.Config config) {
        // The pooled key is overwritten with these attributes, so its equality matches only a
        // bitmap that was put with the same width, height and config.
        BitmapKey key = keyPool.get(width, height, config);
        return groupedMap.get(key);
    }

    @Override
    public void put(Bitmap bitmap) {
        BitmapKey key = keyPool.get(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        groupedMap.put(key, bitmap);
    }

    @Override
    public int getSize(Bitmap bitmap) {
        return util.Utils.getSize(bitmap);
    }

    @Override
    public String keyString(int width, int height, Bitmap.Config config) {
        return formatKey(width, height, config);
    }

    @Override
    public String logBitmap(Bitmap bitmap) {
        return bitmapKey(bitmap);
    }

    @Override
    public String toString() {
        return "AttributeStrategy:\n  " + groupedMap;
    }

    /**
     * Mutable lookup key whose fields are reset by init each time the pool hands it out, so a key
     * held after offer could change under a later init.
     */
    static class BitmapKey implements Poolable {
        private final BitmapKeyPool keyPool;
        private int width;
        private int height;
        private Bitmap.Config config;

        public BitmapKey(BitmapKeyPool keyPool) {
            this.keyPool = keyPool;
        }

        @Override
        public void offer() {
            keyPool.release(this);
        }

        public void init(int width, int height, Bitmap.Config config) {
            this.width = width;
            this.height = height;
            this.config = config;
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof BitmapKey) {
                BitmapKey other = (BitmapKey) o;
                // Config is compared by identity, which is enough for enum constants; a null
                // config equals only another null config.
                return width == other.width && height == other.height && config == other.config;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Example: width 100, height 50 and a null config give 31*100+50 = 3150, then
            // 31*3150+0 = 97650.
            int result = width;
            result = 31 * result + height;
            result = 31 * result + (config != null ? config.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            return formatKey(width, height, config);
        }
    }

    static class BitmapKeyPool extends ObjectPool<BitmapKey> {
        @Override
        protected BitmapKey create() {
            return new BitmapKey(this);
        }

        /**
         * init sets every field, so a reused key carries no values from its previous use.
         */
        BitmapKey get(int width, int height, Bitmap.Config config) {
            BitmapKey key = acquire();
            key.init(width, height, config);
            return key;
        }
    }
}
