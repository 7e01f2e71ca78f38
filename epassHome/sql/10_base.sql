-- Users, groups, types, system parameters, failed logins and the extend values of users and
-- groups (package com.renrirex.epass2.base.database). MariaDB, InnoDB, utf8mb4.
-- Flags are INT 0/1. Ids below 200 are manual (setup), the sequence (t_eps_id) starts at 200.

CREATE TABLE t_eps_users (
    fUserID         BIGINT       NOT NULL,
    fLoginName      VARCHAR(32)  NOT NULL,
    fName           VARCHAR(128) NOT NULL,
    fNamePinYin     VARCHAR(255) NOT NULL DEFAULT '',
    fDesc           VARCHAR(255) NOT NULL DEFAULT '',
    fCodedPassword  VARCHAR(64)  NOT NULL,
    fUserTypeID     BIGINT       NULL,
    fValidFlag      INT          NOT NULL DEFAULT 1,
    fInvalidCause   VARCHAR(255) NOT NULL DEFAULT '',
    fPositionCode   INT          NOT NULL DEFAULT 0,
    fIDCardNumber   VARCHAR(24)  NOT NULL DEFAULT '',
    fEmail          VARCHAR(64)  NOT NULL DEFAULT '',
    fBusinessPhone  VARCHAR(24)  NOT NULL DEFAULT '',
    fHomePhone      VARCHAR(24)  NOT NULL DEFAULT '',
    fMobilePhone    VARCHAR(24)  NOT NULL DEFAULT '',
    fIsLocked       INT          NOT NULL DEFAULT 0,
    fCreationDate   DATETIME     NULL,
    fExpireDate     DATETIME     NULL,
    fPwdExpDate     DATETIME     NULL,
    fDimissionDate  DATETIME     NULL,
    fLastPwdSetDate DATETIME     NULL,
    fLastLoginDate  DATETIME     NULL,
    PRIMARY KEY (fUserID),
    UNIQUE KEY uk_eps_users_login (fLoginName),
    KEY ix_eps_users_type (fUserTypeID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE t_eps_group (
    fGroupID  BIGINT       NOT NULL,
    fLabel    VARCHAR(32)  NOT NULL,
    fName     VARCHAR(128) NOT NULL DEFAULT '',
    fDesc     VARCHAR(255) NOT NULL DEFAULT '',
    fIsLocked INT          NOT NULL DEFAULT 0,
    PRIMARY KEY (fGroupID),
    UNIQUE KEY uk_eps_group_label (fLabel)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE t_eps_group_member (
    fGroupID BIGINT NOT NULL,
    fUserID  BIGINT NOT NULL,
    PRIMARY KEY (fGroupID, fUserID),
    KEY ix_eps_group_member_user (fUserID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE t_eps_group_admin (
    fGroupID BIGINT NOT NULL,
    fUserID  BIGINT NOT NULL,
    PRIMARY KEY (fGroupID, fUserID),
    KEY ix_eps_group_admin_user (fUserID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- type managers; fCategory is EpassCategory.getIdentity(), the category class name
CREATE TABLE t_eps_type_type (
    fTypeManagerID INT          NOT NULL,
    fLabel         VARCHAR(32)  NOT NULL,
    fName          VARCHAR(128) NOT NULL DEFAULT '',
    fDesc          VARCHAR(255) NOT NULL DEFAULT '',
    fCategory      VARCHAR(64)  NOT NULL DEFAULT '',
    fDefaultTypeID BIGINT       NULL,
    PRIMARY KEY (fTypeManagerID),
    UNIQUE KEY uk_eps_type_type_label (fLabel)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE t_eps_type (
    fTypeID        BIGINT       NOT NULL,
    fTypeManagerID INT          NOT NULL,
    fName          VARCHAR(128) NOT NULL DEFAULT '',
    fDesc          VARCHAR(255) NOT NULL DEFAULT '',
    fIsUnique      INT          NOT NULL DEFAULT 0,
    PRIMARY KEY (fTypeID),
    KEY ix_eps_type_manager (fTypeManagerID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE t_eps_system_param (
    fKeyName  VARCHAR(64)  NOT NULL,
    fKeyValue VARCHAR(255) NOT NULL DEFAULT '',
    PRIMARY KEY (fKeyName)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- one row per failed login of a user from an address
CREATE TABLE t_eps_user_intrusion (
    fUserID        BIGINT      NOT NULL,
    fLoginIP       VARCHAR(64) NOT NULL,
    fIntrusionTime DATETIME(3) NOT NULL,
    KEY ix_eps_user_intrusion (fUserID, fLoginIP)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- extend attribute values of an object (object type 8 user, 9 group), as the category's string
CREATE TABLE t_eps_extend_value (
    fObjectTypeID INT          NOT NULL,
    fObjectID     BIGINT       NOT NULL,
    fAttrID       BIGINT       NOT NULL,
    fValue        VARCHAR(255) NOT NULL DEFAULT '',
    PRIMARY KEY (fObjectTypeID, fObjectID, fAttrID),
    KEY ix_eps_extend_value_attr (fAttrID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- custom (private) extend attributes registered on one object
CREATE TABLE t_eps_extend_custom_attr (
    fObjectTypeID INT    NOT NULL,
    fObjectID     BIGINT NOT NULL,
    fAttrID       BIGINT NOT NULL,
    PRIMARY KEY (fObjectTypeID, fObjectID, fAttrID),
    KEY ix_eps_extend_custom_attr_attr (fAttrID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- the built-in administrator (EpassGlobals.INIT_ADMIN_*): password "admin" coded by
-- util.StringUtils.hash (SHA-256, lower-case hex)
INSERT INTO t_eps_users (fUserID, fLoginName, fName, fCodedPassword, fCreationDate, fLastPwdSetDate)
VALUES (1, 'admin', 'admin', '8c6976e5b5410415bde908bd4dee15dfb167a9c873fc4bb8a81f6f2ab448a918',
        NOW(), NOW());

-- system parameters (DBSystemMaintainer); a day count of 0 means no expiry date
INSERT INTO t_eps_system_param (fKeyName, fKeyValue) VALUES
    ('authorisingToGroupAdmins.enabled', 'false'),
    ('operationLog.enabled', 'false'),
    ('operationLogClean.enabled', 'false'),
    ('operationLog.countPerFile', '1000'),
    ('operationLog.maxFileCount', '10'),
    ('group.minAdmins', '0'),
    ('group.maxAdmins', '100'),
    ('authorizationCheck.enabled', 'true'),
    ('authorisingToUser.enabled', 'true'),
    ('authorisingToGroup.enabled', 'true'),
    ('authorisingToOrganization.enabled', 'true'),
    ('password.defaultExpireDays', '0'),
    ('password.remindDays', '7'),
    ('intrusionDetection.enabled', 'true'),
    ('intrusion.limitMinutes', '10'),
    ('intrusion.limitCount', '5'),
    ('intrusion.lockMinutes', '30'),
    ('account.defaultExpireDays', '0'),
    ('password.maxLength', '32'),
    ('password.minLength', '1'),
    ('systemInitialTypeDeletion.enabled', 'false'),
    ('accessControl.enabled', 'false'),
    ('eventLog.enabled', 'true');
