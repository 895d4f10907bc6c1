/*
 * Appends one path to the content's thumbnail list, then tells the thumbnail adapter that its data
 * changed so the list redraws with the new entry.
 */
package com.lanrobex.office.powerpoint;

class AddItemRunnable implements Runnable {

    final SlideExporter owner;
    private final String item;

    AddItemRunnable(SlideExporter owner, String item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void run() {
        owner.owner.content.thumbnailPaths.add(item);
        owner.owner.content.thumbnailAdapter.notifyDataSetChanged();
    }
}
