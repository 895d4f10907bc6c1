package com.lanrobex.office.excel.xlsx.reader;

/**
 * @brief A resolver tool for paths in zip file relations
 *
 * The path resolution process consists of appending a target path, relative
 * to a source directory, to that directory. For instance, a source path like:
 *
 *		ppt/slides/
 *
 * And a target path like:
 *
 *		../slideLayouts/slideLayout2.xml
 *
 * Should be combined to:
 *
 *		ppt/slideLayouts/slideLayout2.xml
 *
 */
public class PathResolver {

	/**
	 * @brief Append a source path to a target one
	 * @param target The target path, usually an entry in the relation file
	 * @param source The source path the target is relative to
	 * @return The absolute path of the target, including the source as part of it
	 */
	public static String resolve(String target, String source) {
		String outval = null;

		// Resolve when the target is defined
		if (target != null) {
			if (source != null) {
				// Start from the end of the source path
				int last = source.length() - 1;
				String searched = new String("../");

				// Get rid of any ../ prefix in the target
				while (target.startsWith(searched)) {
					// Each leading "../" is stripped, and last moves back to the previous '/'. For
					// example, source "ppt/slides/" gives last = 10; one "../" scans back to index
					// 3, giving "ppt/" plus the rest of the target.
					target = target.substring(3);
					for (--last; last >= 0; --last)
						if (source.charAt(last) == '/')
							break;
				}

				// Perform the resolution
				outval = new String();
				// last <= 0 means no directory part remains, or only a slash at index 0, so the
				// target is used alone.
				if (last <= 0) {
					// Append the target to the source root
					outval = outval.concat(target);
				}
				else {
					// Append the target to the specific source directory
					outval = source.substring(0, last + 1).concat(target);
				}
			}
			else {
				// The target can be used as it is if no source path is specified
				outval = new String(target);
			}
		}

		return outval;
	}
}
