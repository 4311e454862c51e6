package app.radio
