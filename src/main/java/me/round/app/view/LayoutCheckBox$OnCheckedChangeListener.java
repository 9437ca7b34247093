package me.round.app.view;
