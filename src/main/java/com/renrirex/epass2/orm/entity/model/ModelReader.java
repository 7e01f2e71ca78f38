package com.renrirex.epass2.orm.entity.model;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/**
 * Reads entity model files:
 * <pre>
 * &lt;entitymodel&gt;
 *   &lt;entity table-name="t_eps_log_object_behavior"&gt;
 *     &lt;field name="fLOBehaviorID" type="BIGINT" not-null="true"/&gt;
 *     &lt;field name="fLOBehaviorLabel" type="VARCHAR" size="128" not-null="true"/&gt;
 *     &lt;field name="fLOBehaviorActive" type="INT" not-null="true" default="1"/&gt;
 *     ...
 *     &lt;prim-key field="fLOBehaviorID"/&gt;
 *     &lt;index name="uk_eps_lob_label" unique="true"&gt;
 *       &lt;index-field name="fLOTypeID"/&gt;
 *       &lt;index-field name="fLOBehaviorLabel"/&gt;
 *     &lt;/index&gt;
 *   &lt;/entity&gt;
 * &lt;/entitymodel&gt;
 * </pre>
 * An entity is named by its table. A field is a column: its SQL type, the size for character
 * types, not-null, default (the value as text; default="" is the empty string) and
 * auto-increment.
 */
public class ModelReader {

    /** entity name to ModelEntity, in the order read */
    private Map myEntityCache = new LinkedHashMap();

    public ModelReader(List modelFiles) throws JDOMException, IOException {
        for (int i = 0; i < modelFiles.size(); i++) {
            File file = (File) modelFiles.get(i);
            Document doc = new SAXBuilder().build(file);
            for (Iterator it = doc.getRootElement().getChildren("entity").iterator(); it
                    .hasNext();) {
                ModelEntity entity = new ModelEntity((Element) it.next());
                myEntityCache.put(entity.getTableName(), entity);
            }
        }
    }

    /**
     * @return entity name (String) to ModelEntity, in the order the files list them
     */
    public Map getEntityCache() {
        return myEntityCache;
    }

    /**
     * @return the entity, or null if there is none of that name
     */
    public ModelEntity getModelEntity(String entityName) {
        return (ModelEntity) myEntityCache.get(entityName);
    }
}
