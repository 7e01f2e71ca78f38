-- Members and inner groups of the organizations (package org.database); the organizations
-- themselves are the tree table t_eps_org of 00_infra.sql. MariaDB, InnoDB, utf8mb4.
-- orm_config/entitymodel_35_org.xml describes the same tables.

-- a user added to an organization, with his member type (t_eps_type of type manager 0, NULL
-- for none) and his place among the members (fIndex, ascending)
CREATE TABLE t_eps_org_member (
    fOrgID  BIGINT NOT NULL,
    fUserID BIGINT NOT NULL,
    fTypeID BIGINT NULL,
    fIndex  BIGINT NOT NULL DEFAULT 0,
    PRIMARY KEY (fOrgID, fUserID),
    KEY ix_eps_org_member_user (fUserID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- ids from sequence type 13; labels are unique over all organizations
CREATE TABLE t_eps_org_inner_group (
    fInnerGroupID BIGINT       NOT NULL,
    fOrgID        BIGINT       NOT NULL,
    fLabel        VARCHAR(32)  NOT NULL,
    fName         VARCHAR(128) NOT NULL DEFAULT '',
    fDesc         VARCHAR(255) NOT NULL DEFAULT '',
    PRIMARY KEY (fInnerGroupID),
    UNIQUE KEY uk_eps_org_inner_group_label (fLabel),
    KEY ix_eps_org_inner_group_org (fOrgID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- a member of an inner group, with his member type (type manager 4, NULL for none)
CREATE TABLE t_eps_org_inner_group_member (
    fInnerGroupID BIGINT NOT NULL,
    fUserID       BIGINT NOT NULL,
    fTypeID       BIGINT NULL,
    PRIMARY KEY (fInnerGroupID, fUserID),
    KEY ix_eps_org_inner_group_member_user (fUserID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
