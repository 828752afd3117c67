CREATE TABLE IF NOT EXISTS endline (flight VARCHAR(29), endline VARCHAR(64), number INT);
