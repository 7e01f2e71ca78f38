-- Authorization objects, permissions, deputy permissions, behaviour parameters and IP access
-- control (packages authorization.database, accessctrl.database, checker). MariaDB, InnoDB,
-- utf8mb4. The types, behaviours and the permissions of the system object are made by
-- setup.Epass2Setup.
-- Holder types (fHolderType) are the object type ids: 8 user, 9 group, 2 organization, and 0 for
-- everyone (holder id 0).

-- authorization object types; fAdminBehaviorID is the behaviour that administers an object
CREATE TABLE t_eps_object_type (
    fTypeID          INT          NOT NULL,
    fLabel           VARCHAR(128) NOT NULL,
    fName            VARCHAR(128) NOT NULL,
    fDesc            VARCHAR(255) NOT NULL DEFAULT '',
    fAdminBehaviorID INT          NULL,
    PRIMARY KEY (fTypeID),
    UNIQUE KEY uk_eps_object_type_label (fLabel)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- behaviours; the id is unique over all types
CREATE TABLE t_eps_object_behavior (
    fBehaviorID INT          NOT NULL,
    fTypeID     INT          NOT NULL,
    fLabel      VARCHAR(128) NOT NULL,
    fName       VARCHAR(128) NOT NULL,
    fDesc       VARCHAR(255) NOT NULL DEFAULT '',
    PRIMARY KEY (fBehaviorID),
    UNIQUE KEY uk_eps_object_behavior_label (fLabel),
    KEY ix_eps_object_behavior_type (fTypeID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- the permissions manager of one object (type, object id). fSelfACLID (sequence type 11) keys
-- its own grants; fACLID is the ACL in force: its own, or while it inherits (fPermsType 1) or
-- synchronizes (2) with the manager fSourceACLID, the one in force there
CREATE TABLE t_eps_permission_manager (
    fSelfACLID    BIGINT       NOT NULL,
    fObjectTypeID INT          NOT NULL,
    fObjectID     VARCHAR(64)  NOT NULL,
    fDesc         VARCHAR(255) NOT NULL DEFAULT '',
    fACLID        BIGINT       NOT NULL,
    fSourceACLID  BIGINT       NOT NULL DEFAULT -1,
    fPermsType    INT          NOT NULL DEFAULT 0,
    PRIMARY KEY (fSelfACLID),
    UNIQUE KEY uk_eps_permission_manager_object (fObjectTypeID, fObjectID),
    KEY ix_eps_permission_manager_acl (fACLID),
    KEY ix_eps_permission_manager_source (fSourceACLID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- grants: a behaviour of an ACL to a holder
CREATE TABLE t_eps_object_perms (
    fACLID      BIGINT NOT NULL,
    fHolderType INT    NOT NULL,
    fHolderID   BIGINT NOT NULL,
    fBehaviorID INT    NOT NULL,
    PRIMARY KEY (fACLID, fHolderType, fHolderID, fBehaviorID),
    KEY ix_eps_object_perms_holder (fHolderType, fHolderID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- deputy grants: on the manager fSelfACLID the owner lends one behaviour to the deputy
CREATE TABLE t_eps_deputy_perms (
    fSelfACLID  BIGINT NOT NULL,
    fOwnerID    BIGINT NOT NULL,
    fDeputyID   BIGINT NOT NULL,
    fBehaviorID INT    NOT NULL,
    PRIMARY KEY (fSelfACLID, fOwnerID, fDeputyID, fBehaviorID),
    KEY ix_eps_deputy_perms_deputy (fDeputyID),
    KEY ix_eps_deputy_perms_owner (fOwnerID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- parameters of a behaviour on one manager (ids from sequence type 19); values are the string
-- form of the parameter type's category
CREATE TABLE t_eps_object_behavior_param (
    fParamID       BIGINT       NOT NULL,
    fSelfACLID     BIGINT       NOT NULL,
    fBehaviorID    INT          NOT NULL,
    fParamLabel    VARCHAR(32)  NOT NULL,
    fParamName     VARCHAR(64)  NOT NULL,
    fParamDesc     VARCHAR(255) NOT NULL DEFAULT '',
    fTypeManagerID INT          NOT NULL,
    fDefaultValue  VARCHAR(255) NULL,
    PRIMARY KEY (fParamID),
    UNIQUE KEY uk_eps_object_behavior_param_label (fSelfACLID, fBehaviorID, fParamLabel)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- the value of a parameter for one user, group or organization
CREATE TABLE t_eps_object_behavior_param_value (
    fParamID    BIGINT       NOT NULL,
    fHolderType INT          NOT NULL,
    fHolderID   BIGINT       NOT NULL,
    fValue      VARCHAR(255) NULL,
    PRIMARY KEY (fParamID, fHolderType, fHolderID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- the addresses a behaviour of a manager may be used from, per user, group or organization
CREATE TABLE t_eps_ip_access_range (
    fSelfACLID  BIGINT      NOT NULL,
    fBehaviorID INT         NOT NULL,
    fHolderType INT         NOT NULL,
    fHolderID   BIGINT      NOT NULL,
    fStartIP    VARCHAR(64) NOT NULL,
    fEndIP      VARCHAR(64) NOT NULL,
    PRIMARY KEY (fSelfACLID, fBehaviorID, fHolderType, fHolderID, fStartIP, fEndIP),
    KEY ix_eps_ip_access_range_holder (fHolderType, fHolderID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- the addresses a user may log in from (checker.IPLimitationChecker)
CREATE TABLE t_eps_user_login_ip (
    fUserID  BIGINT      NOT NULL,
    fStartIP VARCHAR(64) NOT NULL,
    fEndIP   VARCHAR(64) NOT NULL,
    PRIMARY KEY (fUserID, fStartIP, fEndIP)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
