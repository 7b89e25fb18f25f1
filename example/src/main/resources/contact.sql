CREATE TABLE IF NOT EXISTS contact (
    id               BIGINT PRIMARY KEY,
    code             VARCHAR(32),
    name             VARCHAR(64),
    customer_id      BIGINT,
    resource_type    VARCHAR(32),
    resource_type_id BIGINT,
    is_delete        INT NOT NULL DEFAULT 0,
    tenant_id        BIGINT,
    create_time      DATETIME,
    update_time      DATETIME,
    create_by        BIGINT,
    update_by        BIGINT,
    owner_by         BIGINT
);
