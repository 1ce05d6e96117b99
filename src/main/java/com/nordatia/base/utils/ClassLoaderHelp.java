/*
 * Lists the classes directly inside one package. It asks the context class loader for every
 * resource matching the package path, then either lists a directory or scans a jar's entries. Each
 * .class file name found is loaded through the same loader without initialization and collected
 * into a set, so a class seen under two roots appears once. Read or decode failures and names that
 * cannot be loaded surface as IllegalStateException.
 */
package com.nordatia.base.utils;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * 加载一个包下的类，包可在目录或 jar 中
 */
public class ClassLoaderHelp {

	/**
	 * 返回该包（不含子包）下的全部类
	 */
	public Set<Class> load(String packageName) {
		Set<Class> classes = new HashSet<Class>();
		String path = packageName.replace('.', '/');
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		try {
			Enumeration<URL> urls = loader.getResources(path);
			while (urls.hasMoreElements()) {
				URL url = urls.nextElement();
				if ("file".equals(url.getProtocol())) {
					// The URL path is percent-encoded, so it is decoded before building the File;
					// only direct children are listed, and listFiles returns null when the path is
					// not a readable directory.
					File[] files = new File(URLDecoder.decode(url.getFile(), "UTF-8")).listFiles();
					if (files != null) {
						for (File file : files) {
							addClass(classes, loader, packageName, file.getName());
						}
					}
				} else if ("jar".equals(url.getProtocol())) {
					JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
					Enumeration<JarEntry> entries = jar.entries();
					while (entries.hasMoreElements()) {
						String name = entries.nextElement().getName();
						// Keeps entries exactly one level below the package: for path com/a,
						// com/a/B.class passes, while com/a/sub/C.class has a slash at index 9
						// after the prefix and is skipped; the entry com/a/ itself yields an empty
						// name that addClass ignores.
						if (name.startsWith(path + "/") && name.indexOf('/', path.length() + 1) < 0) {
							addClass(classes, loader, packageName, name.substring(path.length() + 1));
						}
					}
				}
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		} catch (IOException e) {
			throw new IllegalStateException("cannot read package " + packageName, e);
		}
		return classes;
	}

	private void addClass(Set<Class> classes, ClassLoader loader, String packageName, String fileName) {
		if (fileName.endsWith(".class")) {
			String className = packageName + "." + fileName.substring(0, fileName.length() - ".class".length());
			try {
				// Passing false loads the class without running its static initializers; nested
				// classes such as Outer$Inner end in .class and are included too.
				classes.add(Class.forName(className, false, loader));
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
