package com.renrira.com.ui.view.screcyclerview;

/** Item taps of a list: flag tells the source, position the item, O the item itself. */
public interface SCOnItemClickListener {
    void OnItemClickListener(int flag, int position, Object O);

    void OnItemLongClickListener(int flag, int position, Object O);
}
