/*
 * Normalizes a part path against a base part and identifies parts by that path plus an optional
 * index. The constructor makes base absolute, takes its directory and then resolves path inside
 * that directory, handling '.', '..' and a leading '/'. Equal paths with different indexes are
 * different parts for equals and hashCode.
 */
package com.lanrobex.office.powerpoint;

public class PartName {

    private String path;
    private Integer index;

    public PartName(String base,
            String path) {
        // Example: base "ppt/slides/slide1.xml" becomes "/ppt/slides/slide1.xml" with parent
        // "/ppt/slides"; path "../media/a.png" then climbs to "/ppt" and yields
        // "/ppt/media/a.png".
        this.path = resolve(parentOf(resolve("/", base)), path); //$NON-NLS-1$
    }

    public PartName(String base, String path, int index) {
        this(base, path);
        this.index = index;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        // Returns the text after the last '/', for example "a.png" for "/ppt/media/a.png"; the
        // root gives an empty string.
        return "/".equals(path) ? "" : path.substring(path.lastIndexOf('/') + 1); //$NON-NLS-1$
    }

    public String getDisplayPath() {
        // With index 2, "/ppt/s.xml" is displayed as "/ppt/s.xml_2".
        return index == null ? getPath() : appendIndex(path, index);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((path == null) ? 0 : path.hashCode());
        result = prime * result + ((index == null) ? 0 : index.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return getDisplayPath();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        PartName other = (PartName) obj;
        if (path == null) {
            if (other.path != null)
                return false;
        } else if (!path.equals(other.path))
            return false;
        if (index == null) {
            if (other.index != null)
                return false;
        } else if (!index.equals(other.index))
            return false;
        return true;
    }

    private static String appendIndex(String name, int index) {
        return new StringBuilder(String.valueOf(name)).append('_').append(index).toString();
    }

    /**
     * Scans includedPath while tracking each segment's start, its count of non-dot characters and
     * the current run of dots. Each '/' closes a segment: a named segment is appended, "." is
     * skipped, two or more dots move basePath to its parent, and a '/' at position 0 restarts from
     * the root.
     */
    private static String resolve(String basePath, String includedPath) {
        if (basePath == null || basePath.equals("")) { //$NON-NLS-1$
            basePath = "/";
        }
        int fragmentStartIndex = 0;
        int fragmentLength = 0;
        int dots = 0;
        for (int i = 0; i < includedPath.length(); i++) {
            char ch = includedPath.charAt(i);
            if (ch == '/') {
                if (fragmentLength > 0) {
                    // this is a filename or a dirname, just append
                    if (basePath.length() != 1) {
                        basePath += '/';
                    }

                    basePath += includedPath.substring(fragmentStartIndex, i);
                } else if (dots == 0) {
                    // nothing to do
                    if (i == 0) {
                        // leading '/' found
                        basePath = "/";
                    }
                } else if (dots == 1) {
                    // 1 dot, this is just the basePath
                } else {
                    // 2 or more dots
                    basePath = parentOf(basePath);
                }
                fragmentStartIndex = i + 1;
                fragmentLength = 0;
                dots = 0;
            } else if (ch == '.') {
                dots++;
            } else {
                fragmentLength++;
                // Any non-dot character clears the dot run, so "a.png" or "..x" is treated as a
                // name, not as navigation.
                dots = 0;
            }
        }
        // A last segment with no trailing '/' is appended here; a trailing '/' leaves remainder
        // empty.
        String remainder = includedPath.substring(fragmentStartIndex);
        // the last component is not '/', non-zero length, and should be
        // appended
        if (!remainder.equals("")) { //$NON-NLS-1$
            if (basePath.length() > 1) {
                basePath += '/';
                basePath += remainder;
            } else {
                basePath += remainder;
            }
        }
        return basePath;
    }

    /**
     * A one-character path has "/" as its parent; for "/ppt" the prefix is empty and also becomes
     * "/".
     */
    private static String parentOf(String path) {
        String parent;
        if (path.length() == 1) {
            parent = "/";
        } else {
            parent = path.substring(0, path.lastIndexOf('/'));
            if (parent.length() < 1) {
                parent = "/";
            }
        }
        return parent;
    }
}
