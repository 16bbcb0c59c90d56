// Stand-in for the Bukkit API (org.bukkit.configuration.file.FileConfiguration): a configuration
// that is loaded from and saved to text.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.configuration.Configuration;
import org.bukkit.configuration.InvalidConfigurationException;

public abstract class FileConfiguration extends Configuration {

    /** Writes saveToString() to the file (UTF-8), creating its folders. */
    public void save(File file) throws IOException {
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        Files.write(file.toPath(), saveToString().getBytes(StandardCharsets.UTF_8));
    }

    public abstract String saveToString();

    public void load(File file) throws IOException, InvalidConfigurationException {
        Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8);
        try {
            load(reader);
        } finally {
            reader.close();
        }
    }

    /**
     * Unlike Bukkit, which rejoins the lines with '\n' and closes the reader, this copies the text
     * as it is and leaves the reader open.
     */
    public void load(Reader reader) throws IOException, InvalidConfigurationException {
        StringWriter out = new StringWriter();
        char[] buf = new char[4096];
        int n;
        while ((n = reader.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        loadFromString(out.toString());
    }

    public abstract void loadFromString(String contents) throws InvalidConfigurationException;
}
