/*
 * Deletes one character, or one run without text, at a "paragraph,run,index" position among the
 * body's w:p/w:tbl blocks and returns where the cursor should sit afterwards. execute finds w:body
 * in the shared Dom document and hands it to delete, which parses the position, edits the run in
 * place and derives the new position. Any exception leaves the default "0,0,-1". The index is into
 * the first w:t text of a run, with -1 meaning before its first character, and isTextElement tells
 * text runs from runs without w:t.
 */
package com.lanrobex.edit.word07.command;

import com.lanrobex.edit.word07.util.Dom;

import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public final class DeleteCharCommand implements Command {
    private String para;

    private Document doc;


    public DeleteCharCommand(String para) {
        this.para = para;
        doc = Dom.getInstance().getDoc();
    }

    @Override
    public boolean canUndo() {
        return false;
    }

    @Override
    public String execute() {
        // Returned when parsing or indexing fails, e.g. an out-of-range paragraph or run index.
        String s = "0,0,-1";
        try {

            // <w:body>
            Element body = (Element) doc.getElementsByTagName("w:body").item(0);

            s = delete(body, para);

        } catch (Exception e) {
        }
        return s;
    }

    private String delete(Node node, String para) {
        String s;
        List<Node> childs = CommandUtil.findChildByName(node, "w:p", "w:tbl");
        String[] value = para.split(",");
        // Anything but three fields is returned unchanged and nothing is deleted.
        if (value.length == 3) {
            int wp = Integer.parseInt(value[0]);
            int wr = Integer.parseInt(value[1]);
            int index = Integer.parseInt(value[2]);

            // <w:p>
            Element wpElement = (Element) childs.get(wp);
            // <w:r>
            List<Node> wrList = CommandUtil.findChildByName(wpElement, "w:r");
            // A paragraph with no runs has nothing to delete; the cursor is placed at its start.
            if (wrList == null || wrList.size() == 0) {
                s = wp + "," + -1 + "," + -1;
            } else {
                Element wrElement = (Element) wrList.get(wr);

                NodeList wtList = wrElement.getElementsByTagName("w:t");
                if (wtList != null && wtList.getLength() != 0) {
                    Element wtElement = (Element) wtList.item(0);
                    Text textNode = (Text) wtElement.getFirstChild();
                    // Removing the only character would leave an empty run, so the whole run goes
                    // instead.
                    if (textNode.getLength() == 1 && index == 0) {
                        wpElement.removeChild(wrElement);
                        wrList = CommandUtil.findChildByName(wpElement, "w:r");
                        // Deleting from the first run puts the cursor before the paragraph's first
                        // run, or at "wp,-1,-1" when no runs remain.
                        if (wr == 0) {
                            if (wrList == null || wrList.size() == 0) {
                                s = wp + "," + "-1" + "," + "-1";
                            } else {
                                s = wp + "," + "0" + "," + "-1";
                            }

                        } else {
                            // wrList was refetched after the removal, so wr-1 is still the
                            // preceding run; the cursor lands after its last character, at -1 for
                            // an empty w:t, or at 0 for a run without w:t.
                            Element wrPre = (Element) wrList.get(wr - 1);
                            if (!isTextElement(wrPre)) {
                                s = wp + "," + (wr - 1) + "," + "0";
                            } else {
                                Element wtPre = (Element) wrPre.getElementsByTagName("w:t").item(0);
                                Text textPre = (Text) wtPre.getFirstChild();
                                s = wp + "," + (wr - 1) + "," + (textPre == null ? -1 : textPre.getLength() - 1);
                            }

                        }
                    } else {
                        // Removes the character at index; e.g. "3,1,4" on "hello" leaves "hell"
                        // and returns "3,1,3".
                        textNode.deleteData(index, 1);
                        // The run's first character was removed, so the cursor moves to the end of
                        // the previous run, as in the whole-run case above.
                        if (index == 0) {

                            wrList = CommandUtil.findChildByName(wpElement, "w:r");
                            if (wr == 0) {
                                if (wrList == null || wrList.size() == 0) {
                                    s = wp + "," + "-1" + "," + "-1";
                                } else {
                                    s = wp + "," + "0" + "," + "-1";
                                }
                            } else {
                                Element wrPre = (Element) wrList.get(wr - 1);
                                if (!isTextElement(wrPre)) {
                                    s = wp + "," + (wr - 1) + "," + "0";
                                } else {
                                    Element wtPre = (Element) wrPre.getElementsByTagName("w:t").item(0);
                                    Text textPre = (Text) wtPre.getFirstChild();
                                    s = wp + "," + (wr - 1) + "," + (textPre == null ? -1 : textPre.getLength() - 1);
                                }

                            }

                        } else {
                            s = wp + "," + wr + "," + (index - 1);
                        }

                    }

                } else {
                    // A run without any w:t is deleted as a whole, whatever else it holds.
                    wpElement.removeChild(wrElement);
                    wrList = CommandUtil.findChildByName(wpElement, "w:r");
                    if (wr == 0) {
                        if (wrList == null || wrList.size() == 0) {
                            s = wp + "," + "-1" + "," + "-1";
                        } else {
                            s = wp + "," + "0" + "," + "-1";
                        }
                    } else {
                        Element wrPre = (Element) wrList.get(wr - 1);
                        if (isTextElement(wrPre)) {
                            Element wtPre = (Element) wrPre.getElementsByTagName("w:t").item(0);
                            Text textPre = (Text) wtPre.getFirstChild();
                            s = wp + "," + (wr - 1) + "," + (textPre == null ? -1 : textPre.getLength() - 1);
                        } else {
                            s = wp + "," + (wr - 1) + "," + "0";
                        }

                    }

                }

            }

        } else {
            s = para;
        }
        return s;
    }

    @Override
    public void unexecute() {
    }

    /**
     * Searches all descendants of the run, so any nested w:t counts.
     */
    private boolean isTextElement(Element wrElement) {
        NodeList wdList = wrElement.getElementsByTagName("w:t");
        if (wdList != null && wdList.getLength() != 0) {
            return true;
        } else {
            return false;
        }
    }
}
