-- Resources, elements, modules, template trees and their leaves (appsystem.database), extend
-- modules and attributes (extend.database). MariaDB, InnoDB, utf8mb4. Flags are INT 0/1. The
-- application systems and the template-tree nodes are in 00_infra.sql (nested-set trees); the
-- extend values are in 10_base.sql. orm_config/entitymodel_20_appsystem.xml describes the same
-- tables.

-- resources of an application system, in the order of fIndex; fTypeID is a type of type
-- manager 1, if any
CREATE TABLE t_eps_resource (
    fResID       BIGINT       NOT NULL,
    fAppSystemID BIGINT       NOT NULL,
    fLabel       VARCHAR(255) NOT NULL,
    fDisplayName VARCHAR(128) NOT NULL DEFAULT '',
    fDesc        VARCHAR(255) NOT NULL DEFAULT '',
    fAccessEntry VARCHAR(255) NOT NULL DEFAULT '',
    fTypeID      BIGINT       NULL,
    fIsLocked    INT          NOT NULL DEFAULT 0,
    fIndex       INT          NOT NULL DEFAULT 0,
    PRIMARY KEY (fResID),
    UNIQUE KEY uk_eps_resource_label (fLabel),
    KEY ix_eps_resource_app_system (fAppSystemID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- elements of a resource; fTypeID is a type of type manager 2, if any
CREATE TABLE t_eps_element (
    fElementID   BIGINT       NOT NULL,
    fResID       BIGINT       NOT NULL,
    fLabel       VARCHAR(128) NOT NULL,
    fDisplayName VARCHAR(128) NOT NULL DEFAULT '',
    fDesc        VARCHAR(255) NOT NULL DEFAULT '',
    fTypeID      BIGINT       NULL,
    fIsLocked    INT          NOT NULL DEFAULT 0,
    PRIMARY KEY (fElementID),
    UNIQUE KEY uk_eps_element_label (fLabel),
    KEY ix_eps_element_resource (fResID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- modules (resource combinations) of an application system
CREATE TABLE t_eps_module (
    fModuleID    BIGINT       NOT NULL,
    fAppSystemID BIGINT       NOT NULL,
    fLabel       VARCHAR(255) NOT NULL,
    fName        VARCHAR(128) NOT NULL DEFAULT '',
    fDesc        VARCHAR(255) NOT NULL DEFAULT '',
    PRIMARY KEY (fModuleID),
    UNIQUE KEY uk_eps_module_label (fLabel),
    KEY ix_eps_module_app_system (fAppSystemID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- resources linked into a module, in the order of fIndex
CREATE TABLE t_eps_module_resource (
    fModuleID BIGINT NOT NULL,
    fResID    BIGINT NOT NULL,
    fIndex    INT    NOT NULL DEFAULT 0,
    PRIMARY KEY (fModuleID, fResID),
    KEY ix_eps_module_resource_res (fResID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- template trees of an application system: fTreeType 1 common, 2 custom (owned by fOwnerID);
-- fIsDefault marks the default trees of the application system
CREATE TABLE t_eps_tmpl_tree (
    fTmplTreeID  BIGINT       NOT NULL,
    fAppSystemID BIGINT       NOT NULL,
    fLabel       VARCHAR(255) NOT NULL,
    fName        VARCHAR(128) NOT NULL DEFAULT '',
    fDesc        VARCHAR(255) NOT NULL DEFAULT '',
    fTreeType    INT          NOT NULL,
    fOwnerID     BIGINT       NULL,
    fIsDefault   INT          NOT NULL DEFAULT 0,
    PRIMARY KEY (fTmplTreeID),
    UNIQUE KEY uk_eps_tmpl_tree_label (fLabel),
    KEY ix_eps_tmpl_tree_app_system (fAppSystemID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- the template trees a user has selected for display
CREATE TABLE t_eps_tmpl_tree_display (
    fTmplTreeID BIGINT NOT NULL,
    fUserID     BIGINT NOT NULL,
    PRIMARY KEY (fTmplTreeID, fUserID),
    KEY ix_eps_tmpl_tree_display_user (fUserID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- resources hung as leaves under a template-tree node, in the order of fIndex
CREATE TABLE t_eps_tree_node_leaf (
    fTTNodeID BIGINT NOT NULL,
    fResID    BIGINT NOT NULL,
    fIndex    INT    NOT NULL DEFAULT 0,
    PRIMARY KEY (fTTNodeID, fResID),
    KEY ix_eps_tree_node_leaf_res (fResID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- extend modules: the module of an object kind has the id of its object type (3 application
-- system, 8 user, ...), 17 holds the custom (private) attributes
CREATE TABLE t_eps_extend_module (
    fModuleID INT          NOT NULL,
    fLabel    VARCHAR(255) NOT NULL,
    fName     VARCHAR(128) NOT NULL DEFAULT '',
    fDesc     VARCHAR(255) NOT NULL DEFAULT '',
    PRIMARY KEY (fModuleID),
    UNIQUE KEY uk_eps_extend_module_label (fLabel)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- extend attributes of a module; fTypeManagerID names the type manager of the values
CREATE TABLE t_eps_extend_attribute (
    fAttrID        BIGINT       NOT NULL,
    fModuleID      INT          NOT NULL,
    fTypeManagerID INT          NOT NULL,
    fName          VARCHAR(128) NOT NULL DEFAULT '',
    fIsUnique      INT          NOT NULL DEFAULT 0,
    PRIMARY KEY (fAttrID),
    KEY ix_eps_extend_attribute_module (fModuleID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
