package com.renrirex.epass2.orm.entity;

import com.renrirex.epass2.orm.entity.config.EntityConfigUtil;
import com.renrirex.epass2.orm.entity.model.ModelReader;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

/**
 * A named set of entity models, as the engine file declares it:
 * <pre>
 * &lt;entity-config&gt;
 *   &lt;delegator name="default"&gt;
 *     &lt;entity-model location="entitymodel_*.xml"/&gt;
 *   &lt;/delegator&gt;
 * &lt;/entity-config&gt;
 * </pre>
 * A location is a file name relative to the engine file; a * in it matches any text, and the
 * matching files are read in name order.
 */
public class GenericDelegator {

    private ModelReader myModelReader;

    /**
     * Reads the delegator of that name from the engine file set in EntityConfigUtil, with its
     * entity models.
     *
     * @throws IllegalStateException if the engine file or a model file can not be read, or has
     *             no delegator of that name
     */
    public static GenericDelegator getGenericDelegator(String delegatorName) {
        File engineFile = EntityConfigUtil.getEngineFile();
        try {
            Document doc = new SAXBuilder().build(engineFile);
            for (Iterator it = doc.getRootElement().getChildren("delegator").iterator(); it
                    .hasNext();) {
                Element delegator = (Element) it.next();
                if (delegatorName.equals(delegator.getAttributeValue("name"))) {
                    List files = new ArrayList();
                    for (Iterator models = delegator.getChildren("entity-model").iterator(); models
                            .hasNext();) {
                        String location = ((Element) models.next()).getAttributeValue("location");
                        files.addAll(findFiles(engineFile.getAbsoluteFile().getParentFile(),
                                location));
                    }
                    return new GenericDelegator(new ModelReader(files));
                }
            }
        } catch (Exception ex) {
            throw new IllegalStateException("Failed to read the entity engine file " + engineFile
                    + ": " + ex.getMessage());
        }
        throw new IllegalStateException("No delegator <" + delegatorName
                + "> in the entity engine file " + engineFile);
    }

    private static List findFiles(File dir, String location) {
        if (location.indexOf('*') < 0) {
            return Arrays.asList(new File[] {new File(dir, location)});
        }
        File parent = new File(dir, location).getParentFile();
        String glob = new File(location).getName();
        Pattern pattern = Pattern.compile(("\\Q" + glob + "\\E").replace("*", "\\E.*\\Q"));
        List files = new ArrayList();
        String[] names = parent.list();
        if (names != null) {
            Arrays.sort(names);
            for (int i = 0; i < names.length; i++) {
                if (pattern.matcher(names[i]).matches()) {
                    files.add(new File(parent, names[i]));
                }
            }
        }
        return files;
    }

    private GenericDelegator(ModelReader reader) {
        myModelReader = reader;
    }

    public ModelReader getModelReader() {
        return myModelReader;
    }
}
