-- Infrastructure tables: id sequences, the nested-set trees, the event log and the loggable
-- object types, sort indexes and the connection test table. MariaDB, InnoDB, utf8mb4.
-- Flags are INT 0/1. orm_config/entitymodel_00_infra.xml describes the same tables (the
-- database backup creates them from it).

-- next free id per id type (database.SequenceManager): ids below 200 are set by hand
CREATE TABLE t_eps_id (
    fIdType INT    NOT NULL,
    fId     BIGINT NOT NULL,
    PRIMARY KEY (fIdType)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- nested-set trees (util.EpassLongTreeUtils, base.EpassTables): a node row holds its left and
-- right bound, the root has left 1. The organization, application-system and template-node
-- rows are inserted by their managers with bounds 0 and placed into the tree afterwards.
CREATE TABLE t_eps_biz_business_tree (
    fBizID   BIGINT NOT NULL,
    fLeftID  INT    NOT NULL,
    fRightID INT    NOT NULL,
    PRIMARY KEY (fBizID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- the virtual root of the business tree
INSERT INTO t_eps_biz_business_tree (fBizID, fLeftID, fRightID) VALUES (1, 1, 2);

-- the organizations (org.database.DBOrganizationManager); members and inner groups are in
-- sql/35_org.sql
CREATE TABLE t_eps_org (
    fOrgID      BIGINT       NOT NULL,
    fLabel      VARCHAR(32)  NOT NULL,
    fName       VARCHAR(128) NOT NULL DEFAULT '',
    fDesc       VARCHAR(255) NOT NULL DEFAULT '',
    fOrgCode    VARCHAR(32)  NOT NULL DEFAULT '',
    fLocation   VARCHAR(128) NOT NULL DEFAULT '',
    fPostalCode VARCHAR(16)  NOT NULL DEFAULT '',
    fPhone      VARCHAR(24)  NOT NULL DEFAULT '',
    fFax        VARCHAR(24)  NOT NULL DEFAULT '',
    fLeft       INT          NOT NULL DEFAULT 0,
    fRight      INT          NOT NULL DEFAULT 0,
    fIsLocked   INT          NOT NULL DEFAULT 0,
    PRIMARY KEY (fOrgID),
    UNIQUE KEY uk_eps_org_label (fLabel)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- the root organization (EpassObjects.ROOT_ORG_ID): the top organizations are its children
INSERT INTO t_eps_org (fOrgID, fLabel, fName, fLeft, fRight) VALUES (1, 'epassrootorganization', '组织机构', 1, 2);

CREATE TABLE t_eps_app_system (
    fAppSystemID BIGINT NOT NULL,
    fLeft        INT    NOT NULL DEFAULT 0,
    fRight       INT    NOT NULL DEFAULT 0,
    fLabel       VARCHAR(255) NOT NULL DEFAULT '',
    fName        VARCHAR(128) NOT NULL DEFAULT '',
    fDesc        VARCHAR(255) NOT NULL DEFAULT '',
    fEntry       VARCHAR(255) NOT NULL DEFAULT '',
    fStateID     BIGINT NULL,
    fIsLocked    INT    NOT NULL DEFAULT 0,
    PRIMARY KEY (fAppSystemID),
    UNIQUE KEY uk_eps_app_system_label (fLabel)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- the virtual root of the application systems (EpassObjects.ROOT_APP_SYSTEM_ID and _LABEL):
-- the top application systems are its children; fStateID is the id of a state type
INSERT INTO t_eps_app_system (fAppSystemID, fLeft, fRight, fLabel, fName)
VALUES (1, 1, 2, 'epassrootappsystem', 'epassrootappsystem');

-- one tree per template tree (fTmplTreeID), rooted at its smallest node id; fAppSystemID is the
-- application system a node was imported for
CREATE TABLE t_eps_node_structure_tree (
    fTTNodeID   BIGINT NOT NULL,
    fTmplTreeID BIGINT NOT NULL,
    fLeft       INT    NOT NULL DEFAULT 0,
    fRight      INT    NOT NULL DEFAULT 0,
    fName       VARCHAR(128) NOT NULL DEFAULT '',
    fDesc       VARCHAR(255) NOT NULL DEFAULT '',
    fAppSystemID BIGINT NULL,
    PRIMARY KEY (fTTNodeID),
    KEY ix_eps_node_structure_tree (fTmplTreeID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- event log (log.database.DBEventLogger): fTime in epoch milliseconds, fOptType 101 login,
-- 201 resource access
CREATE TABLE t_eps_opt_log (
    fTime      BIGINT       NOT NULL,
    fOperator  BIGINT       NOT NULL,
    fOptType   INT          NOT NULL,
    fOptInfo   TEXT         NULL,
    fIPAddress VARCHAR(64)  NULL,
    fAppName   VARCHAR(255) NULL,
    fIsSuccess INT          NOT NULL DEFAULT 1,
    KEY ix_eps_opt_log_type_time (fOptType, fTime)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- per event type setting (log.database.DBEventLoggerConfigManager), e.g. 201: exclusion pattern
CREATE TABLE t_eps_opt_log_config (
    fOptType     INT           NOT NULL,
    fConfigValue VARCHAR(1024) NULL,
    PRIMARY KEY (fOptType)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- loggable object types (log.database.DBLoggableObjectType): ids from sequence type 20,
-- labels are the class names of the Loggable* wrappers
CREATE TABLE t_eps_log_object_type (
    fLOTypeID     BIGINT       NOT NULL,
    fLOTypeLabel  VARCHAR(128) NOT NULL,
    fLOTypeName   VARCHAR(128) NULL,
    fLOTypeActive INT          NOT NULL DEFAULT 1,
    fLOTypeDesc   VARCHAR(255) NULL,
    PRIMARY KEY (fLOTypeID),
    UNIQUE KEY uk_eps_log_object_type_label (fLOTypeLabel)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- behaviours of a loggable type (log.database.DBLoggableObjectBehavior): ids from sequence
-- type 21
CREATE TABLE t_eps_log_object_behavior (
    fLOBehaviorID     BIGINT       NOT NULL,
    fLOTypeID         BIGINT       NOT NULL,
    fLOBehaviorLabel  VARCHAR(128) NOT NULL,
    fLOBehaviorName   VARCHAR(128) NULL,
    fLOBehaviorActive INT          NOT NULL DEFAULT 1,
    fLOBehaviorDesc   VARCHAR(255) NULL,
    PRIMARY KEY (fLOBehaviorID),
    UNIQUE KEY uk_eps_log_object_behavior_label (fLOTypeID, fLOBehaviorLabel)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- logging conditions of a loggable type (log.database.DBLoggableObjectCondition): the id is
-- made by the database
CREATE TABLE t_eps_log_object_type_comp (
    fLOCID         BIGINT        NOT NULL AUTO_INCREMENT,
    fLOTypeID      BIGINT        NOT NULL,
    fLOCMethod     VARCHAR(128)  NOT NULL,
    fLOCComparator VARCHAR(64)   NOT NULL,
    fLOCObject     VARCHAR(1024) NULL,
    PRIMARY KEY (fLOCID),
    KEY ix_eps_log_object_type_comp_type (fLOTypeID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- sort index of an object within its sort type (sortutil.SortIndexManager)
CREATE TABLE t_eps_sort_util (
    fd_type  VARCHAR(255) NOT NULL,
    fd_id    BIGINT       NOT NULL,
    fd_index BIGINT       NOT NULL,
    PRIMARY KEY (fd_type, fd_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- rows written by the connection test (database.Sample)
CREATE TABLE t_con_test (
    fLong    BIGINT       NOT NULL,
    fInt     INT          NULL,
    fVARCHAR VARCHAR(255) NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
