// Stand-in for another maker's image cache, which no registry serves.
// Every caller only constructs it with a Context and keeps it in a field; nothing else is called.
package com.iitsw.memory.cache;

import android.content.Context;

public class ImageLoader {

    public ImageLoader(Context context) {
    }
}
