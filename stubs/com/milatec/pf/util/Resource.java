/* Stand-in for the platform's Resource (outside code, not served by any registry). */
package com.milatec.pf.util;

import java.net.URL;

import javax.swing.ImageIcon;

/** Images on the classpath, by name (looked for as given and under images/). */
public class Resource {

    public static ImageIcon getImage(String name) {
        ClassLoader loader = Resource.class.getClassLoader();
        URL url = loader.getResource(name);
        if (url == null) {
            url = loader.getResource("images/" + name);
        }
        return url == null ? new ImageIcon() : new ImageIcon(url);
    }
}
