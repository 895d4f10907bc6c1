package com.lanrobex.office.excel.xlsx.reader;

/**
 * @brief A classic (source, target) pair in relationship files
 *
 * The RelationTarget class represents the target side of a relationship,
 * providing a path to an entry in the zip file.
 *
 * The class does not keep the relative path, but rather provides methods
 * to resolve it in function of the source file's path.
 */
public class RelationTarget {

	/**
	 * @brief The source name of the relation
	 */
	public String source = null;

	/**
	 * @brief Resolved path to the target file in the zip package
	 */
	public String target = null;

	/**
	 * @brief Compare the source paths of two relations
	 * @param src Another relation
	 * @return Whether this source is less/equal/greater than src's
	 */
	public int compareSources(RelationTarget src) {
		// Both sources must be non-null, or String.compareTo throws NullPointerException.
		return source.compareTo(src.source);
	}

	/**
	 * @brief Set the relationship source name
	 * @param src The name of the new source file
	 */
	public void setSource(String src) {
		source = null;
		if (src != null) {
			source = new String(src);
		}
	}

	/**
	 * @brief Resolve the target attribute in function of the root path name
	 * @param pathName The target path, possibly relative
	 * @param rootPath The root path, required to resolve this relationship
	 */
	public void resolveTarget(String pathName, String rootPath) {
		// The target is stored already resolved against rootPath. A null pathName leaves target
		// null.
		// A target that starts with '/' is named from the package root.
		target = pathName != null && pathName.startsWith("/") ? pathName.substring(1)
				: PathResolver.resolve(pathName, rootPath);
	}
}
