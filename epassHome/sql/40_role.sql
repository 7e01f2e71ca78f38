-- Roles, permission delegations and dynamic link user sets (packages role.database,
-- delegate.database and base.database). MariaDB, InnoDB, utf8mb4. Flags are INT 0/1.
-- orm_config/entitymodel_40_role.xml describes the same tables.

-- a role is a group attached to one authorizable object (AO type id, AO id as a string:
-- type 1 id "-1" is the platform, type 3 the application systems); a group is the role of
-- at most one object
CREATE TABLE t_eps_role (
    fGroupID  BIGINT      NOT NULL,
    fAOTypeID INT         NOT NULL,
    fAOID     VARCHAR(64) NOT NULL,
    PRIMARY KEY (fGroupID),
    KEY ix_eps_role_ao (fAOTypeID, fAOID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- an owner lends all his permissions to a deputy (fACLID and fBehaviorID -1: every permission);
-- the delegation counts once the deputy has accepted it (fEffective 1)
CREATE TABLE t_eps_delegation (
    fDelegationID BIGINT NOT NULL,
    fOwnerID      BIGINT NOT NULL,
    fDeputyID     BIGINT NOT NULL,
    fACLID        BIGINT NOT NULL,
    fBehaviorID   INT    NOT NULL,
    fEffective    INT    NOT NULL DEFAULT 0,
    PRIMARY KEY (fDelegationID),
    UNIQUE KEY uk_eps_delegation (fOwnerID, fDeputyID),
    KEY ix_eps_delegation_deputy (fDeputyID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- a named union of user classes (biz.UserClass)
CREATE TABLE t_eps_dlink_user_set (
    fSetID BIGINT       NOT NULL,
    fLabel VARCHAR(255) NOT NULL,
    fDesc  VARCHAR(255) NOT NULL DEFAULT '',
    PRIMARY KEY (fSetID),
    UNIQUE KEY uk_eps_dlink_user_set_label (fLabel)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- the links of a set: each user class by its class name and identity (biz.UserClassManager)
CREATE TABLE t_eps_dlink_user_set_link (
    fSetID        BIGINT       NOT NULL,
    fUserClass    VARCHAR(255) NOT NULL,
    fUserClassId  VARCHAR(128) NOT NULL,
    PRIMARY KEY (fSetID, fUserClass, fUserClassId),
    KEY ix_eps_dlink_user_set_link_uc (fUserClass, fUserClassId)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
