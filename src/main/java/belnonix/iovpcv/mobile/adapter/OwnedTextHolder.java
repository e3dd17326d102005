/*
 * Pairs one label TextView with the ShortcutGridAdapter that made its holder.
 */
package belnonix.iovpcv.mobile.adapter;

import android.widget.TextView;

class OwnedTextHolder {
    final ShortcutGridAdapter owner;
    TextView label;

    OwnedTextHolder(ShortcutGridAdapter owner) {
        this.owner = owner;
    }
}
