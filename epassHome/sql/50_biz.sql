-- Business-domain authorization (package com.renrirex.epass2.biz.database): businesses, their
-- operations and posts, business units and their posts, operators and domination, post levels,
-- unit types, sub-unit types, unit levels, object authorizations of user classes, business
-- restrictions, conditions and SQL field names. MariaDB, InnoDB, utf8mb4. Flags are INT 0/1.
-- Ids below 200 are manual, the sequence (t_eps_id) starts at 200. The business tree
-- (t_eps_biz_business_tree) is in 00_infra.sql.

CREATE TABLE t_eps_biz (
    fID    BIGINT       NOT NULL,
    fLabel VARCHAR(255) NOT NULL,
    fName  VARCHAR(255) NULL,
    PRIMARY KEY (fID),
    UNIQUE KEY uk_eps_biz_label (fLabel)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE t_eps_biz_operation (
    fID                       BIGINT       NOT NULL,
    fBizID                    BIGINT       NOT NULL,
    fLabel                    VARCHAR(255) NOT NULL,
    fName                     VARCHAR(255) NULL,
    fIsConfined               INT          NOT NULL DEFAULT 1,
    fOwnerHasRights           INT          NOT NULL DEFAULT 0,
    fOperatorShouldNotBeOwner INT          NOT NULL DEFAULT 0,
    PRIMARY KEY (fID),
    UNIQUE KEY uk_eps_biz_operation_label (fBizID, fLabel)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE t_eps_post (
    fID            BIGINT       NOT NULL,
    fBizID         BIGINT       NOT NULL,
    fLabel         VARCHAR(255) NOT NULL,
    fName          VARCHAR(255) NULL,
    fSuperDominate INT          NOT NULL DEFAULT 0,
    PRIMARY KEY (fID),
    UNIQUE KEY uk_eps_post_label (fBizID, fLabel)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- operations assigned to posts
CREATE TABLE t_eps_post_operation (
    fPostID      BIGINT NOT NULL,
    fOperationID BIGINT NOT NULL,
    PRIMARY KEY (fPostID, fOperationID),
    KEY ix_eps_post_operation_op (fOperationID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- a business unit is an organization (fID is the organization id) with its unit level, unit type
-- and sub-unit type (0: the defaults)
CREATE TABLE t_eps_biz_unit (
    fID            BIGINT NOT NULL,
    fUnitLevelID   BIGINT NOT NULL DEFAULT 0,
    fUnitTypeID    BIGINT NOT NULL DEFAULT 0,
    fSubUnitTypeID BIGINT NOT NULL DEFAULT 0,
    PRIMARY KEY (fID),
    KEY ix_eps_biz_unit_level (fUnitLevelID, fUnitTypeID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- the posts a business unit holds
CREATE TABLE t_eps_biz_unit_post (
    fID        BIGINT NOT NULL,
    fBizUnitID BIGINT NOT NULL,
    fPostID    BIGINT NOT NULL,
    PRIMARY KEY (fID),
    UNIQUE KEY uk_eps_biz_unit_post (fBizUnitID, fPostID),
    KEY ix_eps_biz_unit_post_post (fPostID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- the operators (user ids) of a business unit post
CREATE TABLE t_eps_biz_unit_post_operator (
    fBuPostID   BIGINT NOT NULL,
    fOperatorID BIGINT NOT NULL,
    PRIMARY KEY (fBuPostID, fOperatorID),
    KEY ix_eps_biz_unit_post_operator_op (fOperatorID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- fDominatingID dominates fDominatedID (both business unit post ids)
CREATE TABLE t_eps_biz_unit_post_domination (
    fDominatingID BIGINT NOT NULL,
    fDominatedID  BIGINT NOT NULL,
    PRIMARY KEY (fDominatingID, fDominatedID),
    KEY ix_eps_biz_unit_post_domination_ed (fDominatedID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE t_eps_post_level (
    fID         BIGINT       NOT NULL,
    fLabel      VARCHAR(255) NOT NULL,
    fDesc       VARCHAR(255) NULL,
    fLevelValue INT          NOT NULL DEFAULT 0,
    PRIMARY KEY (fID),
    UNIQUE KEY uk_eps_post_level_label (fLabel)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- the level of a post (at most one)
CREATE TABLE t_eps_post_post_level (
    fPostID  BIGINT NOT NULL,
    fLevelID BIGINT NOT NULL,
    PRIMARY KEY (fPostID),
    KEY ix_eps_post_post_level_level (fLevelID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE t_eps_unit_type (
    fID                 BIGINT       NOT NULL,
    fLabel              VARCHAR(255) NOT NULL,
    fName               VARCHAR(255) NULL,
    fDesc               VARCHAR(255) NULL,
    fCanSetUnitLevel    INT          NOT NULL DEFAULT 0,
    fUseParentUnitLevel INT          NOT NULL DEFAULT 1,
    PRIMARY KEY (fID),
    UNIQUE KEY uk_eps_unit_type_label (fLabel)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE t_eps_sub_unit_type (
    fID         BIGINT       NOT NULL,
    fUnitTypeID BIGINT       NOT NULL,
    fLabel      VARCHAR(255) NOT NULL,
    fName       VARCHAR(255) NULL,
    fDesc       VARCHAR(255) NULL,
    PRIMARY KEY (fID),
    UNIQUE KEY uk_eps_sub_unit_type_label (fUnitTypeID, fLabel)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- unit levels form one chain, in the order of fOrder
CREATE TABLE t_eps_unit_level (
    fID    BIGINT       NOT NULL,
    fLabel VARCHAR(255) NOT NULL,
    fName  VARCHAR(255) NULL,
    fDesc  VARCHAR(255) NULL,
    fOrder INT          NOT NULL,
    PRIMARY KEY (fID),
    UNIQUE KEY uk_eps_unit_level_label (fLabel),
    KEY ix_eps_unit_level_order (fOrder)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- a sub-unit type of a unit type set on a unit level, and the posts it brings
CREATE TABLE t_eps_unit_level_sub_unit_type (
    fID            BIGINT NOT NULL,
    fUnitLevelID   BIGINT NOT NULL,
    fUnitTypeID    BIGINT NOT NULL,
    fSubUnitTypeID BIGINT NOT NULL,
    PRIMARY KEY (fID),
    UNIQUE KEY uk_eps_unit_level_sub_unit_type (fUnitLevelID, fUnitTypeID, fSubUnitTypeID),
    KEY ix_eps_unit_level_sub_unit_type_ut (fUnitTypeID),
    KEY ix_eps_unit_level_sub_unit_type_sut (fSubUnitTypeID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE t_eps_unit_level_sub_unit_type_post (
    fID     BIGINT NOT NULL,
    fPostID BIGINT NOT NULL,
    PRIMARY KEY (fID, fPostID),
    KEY ix_eps_unit_level_sub_unit_type_post_post (fPostID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- behaviours of an ACL granted to a user class (its class name and identity); fBehaviorID -1
-- is the default (administration) behaviour
CREATE TABLE t_eps_biz_object_auth (
    fACLID       BIGINT       NOT NULL,
    fBehaviorID  INT          NOT NULL,
    fUserClass   VARCHAR(255) NOT NULL,
    fUserClassId VARCHAR(128) NOT NULL,
    PRIMARY KEY (fACLID, fBehaviorID, fUserClass, fUserClassId),
    KEY ix_eps_biz_object_auth_uc (fUserClass, fUserClassId)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- grants moved out of t_eps_biz_object_auth because their user class can no longer be built
-- (fID is the ACL id)
CREATE TABLE t_eps_user_class_back_up (
    fID          BIGINT        NOT NULL,
    fBehaviorID  INT           NOT NULL,
    fUserClass   VARCHAR(255)  NOT NULL,
    fUserClassId VARCHAR(128)  NOT NULL,
    fSource      VARCHAR(255)  NULL,
    fMessage     VARCHAR(1024) NULL,
    fCause       VARCHAR(1024) NULL,
    fTime        DATETIME      NOT NULL,
    KEY ix_eps_user_class_back_up (fID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- a business restriction: its head authorization (ACL, behaviour, user class) and its condition
-- (0: always satisfied, -1: never)
CREATE TABLE t_eps_biz_restriction (
    fID          BIGINT       NOT NULL,
    fLabel       VARCHAR(255) NOT NULL,
    fName        VARCHAR(255) NULL,
    fACLID       BIGINT       NOT NULL,
    fBehaviorID  INT          NOT NULL,
    fUserClass   VARCHAR(255) NOT NULL,
    fUserClassId VARCHAR(128) NOT NULL,
    fConditionID BIGINT       NOT NULL DEFAULT 0,
    PRIMARY KEY (fID),
    UNIQUE KEY uk_eps_biz_restriction_label (fLabel),
    KEY ix_eps_biz_restriction_auth (fACLID, fBehaviorID),
    KEY ix_eps_biz_restriction_cond (fConditionID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE t_eps_biz_restriction_operator (
    fRestrictionID BIGINT NOT NULL,
    fOperatorID    BIGINT NOT NULL,
    PRIMARY KEY (fRestrictionID, fOperatorID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- further authorizations of a restriction, besides the head one
CREATE TABLE t_eps_biz_restriction_ext (
    fRestrictionID BIGINT       NOT NULL,
    fACLID         BIGINT       NOT NULL,
    fBehaviorID    INT          NOT NULL,
    fUserClass     VARCHAR(255) NOT NULL,
    fUserClassId   VARCHAR(128) NOT NULL,
    PRIMARY KEY (fRestrictionID, fACLID, fBehaviorID),
    KEY ix_eps_biz_restriction_ext_auth (fACLID, fBehaviorID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- conditions: a leaf (fFirstConditionID and fSecondConditionID -100, fComboType -1) compares a
-- value of a type manager; a combination joins two conditions (fComboType 1 and, 0 or). An
-- unlabelled condition has a null fLabel.
CREATE TABLE t_eps_condition (
    fID                BIGINT        NOT NULL,
    fLabel             VARCHAR(128)  NULL,
    fName              VARCHAR(255)  NULL,
    fFirstConditionID  BIGINT        NOT NULL,
    fSecondConditionID BIGINT        NOT NULL,
    fComboType         INT           NOT NULL,
    fValue             VARCHAR(1024) NULL,
    fComparatorName    VARCHAR(64)   NOT NULL DEFAULT '',
    fTypeManagerID     INT           NOT NULL,
    PRIMARY KEY (fID),
    UNIQUE KEY uk_eps_condition_label (fLabel),
    KEY ix_eps_condition_first (fFirstConditionID),
    KEY ix_eps_condition_second (fSecondConditionID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- the SQL field name of a type manager (fConditionID -1) or of one condition of it
CREATE TABLE t_eps_sql_field (
    fConditionID   BIGINT       NOT NULL,
    fTypeManagerID INT          NOT NULL,
    fFieldName     VARCHAR(255) NOT NULL,
    PRIMARY KEY (fConditionID, fTypeManagerID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- the two unit types that BusinessDomainFactory looks up by label (INNER_UNIT_TYPE,
-- ASSOCIATED_UNIT_TYPE); like the default unit type, a unit of them sets its own unit level
INSERT INTO t_eps_unit_type (fID, fLabel, fName, fDesc, fCanSetUnitLevel, fUseParentUnitLevel) VALUES
    (1, 'epass.inner.unit.type', '内部组织机构属性', '', 1, 0),
    (2, 'epass.associated.unit.type', '关联组织机构属性', '', 1, 0);
