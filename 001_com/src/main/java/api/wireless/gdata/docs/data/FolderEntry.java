package api.wireless.gdata.docs.data;

/**
 * An entry of the documents list that is a folder; its resource id names the folder's contents.
 */
public class FolderEntry extends DocumentEntry {
}
