package adapter;

/**
 * Told which entry of a DIY editor list was picked.
 */
public interface ItemPickListener {
    void onItemPicked(int position);
}
