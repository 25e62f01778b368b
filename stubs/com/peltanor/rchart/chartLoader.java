// Stand-in for the chart library com.peltanor.rchart, which is not to be had: keeps the
// parameters set on it, reads name=value files and builds the Chart they describe.
package com.peltanor.rchart;

import java.awt.Component;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class chartLoader {
    public boolean promptForParameters = false;
    private final Map<String, String> params = new HashMap<String, String>();
    private final List<String> loadedNames = new ArrayList<String>();
    private final List<String> loadedValues = new ArrayList<String>();

    public chartLoader(Component owner) {
    }

    public void setParameter(String name, String value) {
        params.put(name, value);
    }

    public void clearParams() {
        params.clear();
        loadedNames.clear();
        loadedValues.clear();
    }

    /**
     * Reads name=value lines from url, skipping lines without '=', sets them and lists them in
     * file order. A file that cannot be read is reported and loads nothing.
     */
    public void loadFromFile(String url, boolean clear) {
        loadedNames.clear();
        loadedValues.clear();
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(new URL(url).openStream()));
            try {
                for (String line = in.readLine(); line != null; line = in.readLine()) {
                    int eq = line.indexOf('=');
                    if (eq <= 0) continue;
                    String name = line.substring(0, eq).trim();
                    String value = line.substring(eq + 1);
                    setParameter(name, value);
                    loadedNames.add(name);
                    loadedValues.add(value);
                }
            } finally {
                in.close();
            }
        } catch (Exception e) {
            System.out.println("Error reading " + url + ": " + e);
        }
    }

    public int getLoadedParametersCount() { return loadedNames.size(); }

    public String getLoadedParameter(int i) { return loadedNames.get(i); }

    public String getLoadedValue(int i) { return loadedValues.get(i); }

    public Chart build(boolean a, boolean b) {
        return new Chart(new HashMap<String, String>(params));
    }
}
