/*
 * Acts as a two-argument callback for an emoji grid, with the behavior picked by mode. Mode 0
 * passes the adapter and the click data to the adapter's onEmojiClick. Every other mode takes a
 * chosen emoji variant and finds its base through EmojiCategoryLoader3.emojiCategoryMap. It then
 * rewrites matching grid items in place and notifies the adapter for each changed position. Both
 * paths return UnitValue.INSTANCE.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import java.util.LinkedHashMap;
import java.util.List;

public final class EmojiListUpdater implements Function2 {
    public final int mode;
    public final EmojiGridAdapter adapter;

    public EmojiListUpdater(EmojiGridAdapter emojiGridAdapter, int i) {
        this.mode = i;
        this.adapter = emojiGridAdapter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.mode;
        UnitValue unitValue = UnitValue.INSTANCE;
        EmojiGridAdapter emojiGridAdapter = this.adapter;
        EmojiItemView emojiItemView = (EmojiItemView) obj;
        switch (i) {
            case 0:
                EmojiClickData emojiClickData = (EmojiClickData) obj2;
                emojiItemView.getClass();
                emojiClickData.getClass();
                emojiGridAdapter.onEmojiClick.invoke(emojiGridAdapter, emojiClickData);
                break;
            default:
                // Shows the chosen variant on every item that shares its base emoji.
                String str = (String) obj2;
                emojiItemView.getClass();
                str.getClass();
                LinkedHashMap linkedHashMap = EmojiCategoryLoader3.emojiCategoryMap;
                // A null map means loading has not finished; the helper receives the error and no
                // item is touched.
                if (linkedHashMap == null) {
                    CoroutineErrors.throwIllegalState("BundledEmojiListLoader.load is not called or complete");
                    return null;
                }
                Object obj3 = linkedHashMap.get(str);
                // The chosen variant must be a key in the map, else this null check throws
                // NullPointerException.
                obj3.getClass();
                // The first entry of the variant's list is the base that all its variants are
                // compared by.
                String str2 = (String) ((List) obj3).get(0);
                int i2 = 0;
                for (Object next : (Iterable) emojiGridAdapter.itemsProvider.invoke()) {
                    int i3 = i2 + 1;
                    // i2 can only become negative once the counter wraps past Integer.MAX_VALUE.
                    if (i2 < 0) {
                        ArrayUtils.throwIndexOverflow();
                        throw null;
                    }
                    ListItem listItem = (ListItem) next;
                    if (listItem instanceof EmojiListItem) {
                        LinkedHashMap linkedHashMap2 = EmojiCategoryLoader3.emojiCategoryMap;
                        if (linkedHashMap2 == null) {
                            CoroutineErrors.throwIllegalState("BundledEmojiListLoader.load is not called or complete");
                            return null;
                        }
                        EmojiListItem emojiListItem = (EmojiListItem) listItem;
                        List list = (List) linkedHashMap2.get(emojiListItem.emoji);
                        // Items whose emoji is absent from the map compare null against the base
                        // and stay unchanged, and items without variants are skipped. So if two
                        // items share the chosen emoji's base and both have variants, both show
                        // str and both positions are notified.
                        if (ObjectUtils.areEqual(list != null ? (String) list.get(0) : null, str2) && emojiListItem.hasVariants) {
                            emojiListItem.emoji = str;
                            emojiGridAdapter.notifyItemChanged(i2);
                        }
                    }
                    i2 = i3;
                }
                break;
        }
        return unitValue;
    }
}
