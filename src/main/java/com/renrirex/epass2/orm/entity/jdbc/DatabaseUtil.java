/*
 * Builds MariaDB and MySQL CREATE TABLE statements from a ModelEntity. Each field becomes a column
 * definition, then the primary key and each index follow as comma-led clauses, and the table
 * closes with the InnoDB engine and utf8mb4 charset. One shared stateless instance serves both
 * products and is returned by getInstance.
 */
package com.renrirex.epass2.orm.entity.jdbc;

import com.renrirex.epass2.database.DatabaseProduct;
import com.renrirex.epass2.orm.entity.model.ModelEntity;
import com.renrirex.epass2.orm.entity.model.ModelField;
import com.renrirex.epass2.orm.entity.model.ModelIndex;

import java.util.List;

/**
 * Composes DDL from the entity model in the dialect of a database product. MariaDB and MySQL
 * are supported.
 */
public class DatabaseUtil {

    /**
     * MariaDB and MySQL share this one instance, since composing holds no state.
     */
    private static final DatabaseUtil MARIADB = new DatabaseUtil();

    /**
     * @throws IllegalArgumentException for a product with no dialect here
     */
    public static DatabaseUtil getInstance(DatabaseProduct product) {
        if (DatabaseProduct.MARIADB.equals(product) || DatabaseProduct.MYSQL.equals(product)) {
            return MARIADB;
        }
        throw new IllegalArgumentException("No DDL dialect for database product " + product);
    }

    private DatabaseUtil() {
    }

    public String composeCreateTableSql(ModelEntity entity) {
        StringBuffer sql = new StringBuffer("CREATE TABLE ");
        sql.append(entity.getTableName()).append(" (");
        List fields = entity.getFields();
        for (int i = 0; i < fields.size(); i++) {
            ModelField field = (ModelField) fields.get(i);
            // Only the columns after the first get a leading comma, so no comma trails; the key
            // and index clauses each start with their own comma.
            if (i > 0) {
                sql.append(",");
            }
            sql.append("\n    ").append(field.getName()).append(' ').append(field.getType());
            // A size is written only when the model gives one, so VARCHAR with size 128 becomes
            // VARCHAR(128).
            if (field.getSize() != null) {
                sql.append('(').append(field.getSize()).append(')');
            }
            sql.append(field.isNotNull() ? " NOT NULL" : " NULL");
            // Only a missing default attribute leaves DEFAULT out; default="" on a VARCHAR column
            // gives DEFAULT ''.
            if (field.getDefaultValue() != null) {
                sql.append(" DEFAULT ").append(defaultLiteral(field));
            }
            if (field.isAutoIncrement()) {
                sql.append(" AUTO_INCREMENT");
            }
        }
        if (!entity.getPrimaryKeys().isEmpty()) {
            sql.append(",\n    PRIMARY KEY ").append(columnList(entity.getPrimaryKeys()));
        }
        List indexes = entity.getIndexes();
        for (int i = 0; i < indexes.size(); i++) {
            ModelIndex index = (ModelIndex) indexes.get(i);
            sql.append(",\n    ").append(index.isUnique() ? "UNIQUE KEY " : "KEY ")
                    .append(index.getName()).append(' ').append(columnList(index.getFieldNames()));
        }
        sql.append("\n) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4");
        return sql.toString();
    }

    /**
     * Wraps the names in parentheses, separated by ", ", so [a, b] gives (a, b) and an empty list
     * gives ().
     */
    private static String columnList(List names) {
        StringBuffer list = new StringBuffer("(");
        for (int i = 0; i < names.size(); i++) {
            if (i > 0) {
                list.append(", ");
            }
            list.append(names.get(i));
        }
        return list.append(')').toString();
    }

    /** Character types get a quoted literal, other types the value as it is. */
    private static String defaultLiteral(ModelField field) {
        String type = field.getType().toUpperCase();
        String value = field.getDefaultValue();
        // The upper-cased type is matched by substring, so VARCHAR and MEDIUMTEXT are quoted too.
        // Doubling each quote turns O'Brien into 'O''Brien'.
        if (type.indexOf("CHAR") >= 0 || type.indexOf("TEXT") >= 0) {
            return "'" + value.replace("'", "''") + "'";
        }
        // Other types, such as INT with default 1, take the text unquoted.
        return value;
    }
}
